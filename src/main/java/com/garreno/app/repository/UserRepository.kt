package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.User
import v3.Resource

class UserRepository(
    private val api: Api,
    private val prefs: Prefs,
) {

    suspend fun getConfigs() = api.getConfigs()

    suspend fun login(request: LoginRequest): Resource<User> {
        return api.login(request)
            .map { result ->
                // Keep the password so the session can be restored later
                prefs.save(request.password, "password")
                result
            }
    }

    suspend fun getUser(): Resource<User> {
        return api.getUser()
    }

    suspend fun editUser(user: User): Resource<User> {
        return api.editUser(user)
    }

    suspend fun getUserCertificates() = api.getUserCertificates()

    suspend fun playCastVideo(tv: RequestPlayOnTV) = api.playCastVideo(tv.key, tv.video_id.toString(), tv.user_id, tv.lesson_id.toString(), tv.host)

    suspend fun connectTV(pin: String, host: String) = api.connect(pin, host)

    suspend fun getNotifications() = api.getNotifications()

    suspend fun getMySubscriptions() = api.getMySubscriptions()

    suspend fun deleteFBPixel() = api.deleteFlagFBPixel()

    suspend fun getNotebook() = api.getNotebook()

    suspend fun getTerms(type: String) = api.getTerms(type)

    suspend fun acceptTerms() = api.acceptTerms()

    suspend fun resendConfirmationEmail() = api.resendConfirmationEmail(User())

    suspend fun deleteUser(): Resource<Any?> {
        return api.deleteUser()
    }

    suspend fun createUser(request: RegisterRequest) = api.createUser(request)

    suspend fun resetPassword(request: RecoveryPasswordRequest) = api.resetPassword(request)

    suspend fun readAllNotifications(): Resource<Any?> = this.api.readAllNotifications()
}
