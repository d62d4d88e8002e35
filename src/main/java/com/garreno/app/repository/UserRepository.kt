/*
 * Exposes user, account, notification, terms and TV-casting operations as repository methods, each
 * handing one Api call to the fetch helper inherited from BaseRepository. Apart from the injected
 * api, the class holds no state, so its methods can be called in any order. Only login passes an
 * onError handler, which turns error text into a LoginResponse.
 */
package com.garreno.app.repository

import com.garreno.app.api.Api
import com.garreno.persistence.model.LoginRequest
import com.garreno.persistence.model.RecoveryPasswordRequest
import com.garreno.persistence.model.RegisterRequest
import com.garreno.persistence.model.RequestPlayOnTV
import com.garreno.persistence.model.User

class UserRepository constructor(
    private val api: Api
) : BaseRepository() {

    fun getConfigs() = fetch {
        api.getConfigs()
    }

    /**
     * The error message is decoded as ResponseStringData, and a null message throws at the !!
     * before any decoding starts. The error code string selects the branch, and every branch pairs
     * a LoginResponse with null.
     */
    fun login(request: LoginRequest) = fetch(
        apiCall = {
            api.login(request)
        },
        onError = { message ->
            val errorResponse = Utils.json.decodeFromString<ResponseStringData>(message!!)
            when (errorResponse.error) {

                "422" -> {
                    // For 422, data holds a UserError. Its email and password fields are turned
                    // back into strings and decoded again as string lists. Null data throws.
                    val userError: UserError =
                        Utils.json.decodeFromString(errorResponse.data!!)
                    // These decodes succeed only when each field's toString yields valid JSON
                    // array text; otherwise decodeFromString throws.
                    val emailError: List<String> =
                        Utils.json.decodeFromString(userError.email.toString())
                    val passwordError: List<String> =
                        Utils.json.decodeFromString(userError.password.toString())
                    return@fetch LoginResponse(emailError, passwordError) to null
                }
                "404" -> {
                    // For 404, data is decoded straight into LoginResponse's single constructor
                    // argument.
                    return@fetch LoginResponse(
                        Utils.json.decodeFromString(errorResponse.data!!)
                    ) to null
                }
                else -> {
                    // Any error code other than 422 or 404 gives a default LoginResponse.
                    return@fetch LoginResponse() to null
                }
            }
        }
    )

    fun getUser() = fetch {
        api.getUser()
    }

    fun editUser(user: User) = fetch {
        api.editUser(user)
    }

    fun getUserCertificates() = fetch {
        api.getUserCertificates()
    }

    /**
     * video_id and lesson_id are turned into strings with toString, while key, user_id and host
     * are passed as they are.
     */
    fun playCastVideo(tv: RequestPlayOnTV) = fetch { api.playCastVideo(tv.key, tv.video_id.toString(), tv.user_id, tv.lesson_id.toString(), tv.host) }

    /**
     * A null pin is passed to the Api unchanged.
     */
    fun connectTV(key: String, pin: String?) = fetch {
        api.connect(key, pin)
    }

    fun getNotifications() = fetch {
        api.getNotifications()
    }

    fun getMySubscriptions() = fetch {
        api.getMySubscriptions()
    }

    fun deleteFBPixel() = fetch { api.deleteFlagFBPixel() }

    fun getNotebook() = fetch {
        api.getNotebook()
    }

    fun getTerms(type: String) = fetch {
        api.getTerms(type)
    }

    fun acceptTerms() = fetch {
        api.acceptTerms()
    }

    /**
     * The Api receives a newly built default User, not any user data supplied by the caller.
     */
    fun resendConfirmationEmail() = fetch { api.resendConfirmationEmail(User()) }

    fun deleteUser() = fetch { api.deleteUser() }

    /**
     * The request is forwarded unchanged, and this method does no checking of its fields.
     */
    fun createUser(request: RegisterRequest) = fetch {
        api.createUser(request)
    }

    fun resetPassword(request: RecoveryPasswordRequest) = fetch {
        api.resetPassword(request)
    }

    fun readAllNotifications() = fetch {
        api.readAllNotifications()
    }
}
