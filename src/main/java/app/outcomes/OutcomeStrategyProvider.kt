/*
 * Builds outcome strategies from a logger, an API client and a state object made from two configs;
 * a second constructor instead holds four state monitors built on the application context. Both
 * modes share the same untyped fields, so each accessor casts and works only on an instance from
 * the matching constructor. getStrategy chooses EnabledStrategy or DefaultStrategy from state.A().
 */
package app.outcomes

import android.content.Context
import android.os.Build

import androidx.camera.core.impl.v_2

import com.onesignal.A1_2
import com.onesignal.C1_2
import com.onesignal.O0_2
import com.onesignal.q0_2

import scheduling.Scheduler
import strategies.DefaultStrategy
import strategies.EnabledStrategy
import strategies.Strategy
import strategies.StrategyApi

/**
 * Holds either the outcome strategy inputs or a set of state monitors, depending on
 * which constructor created it; both uses share the same fields.
 */
class OutcomeStrategyProvider {
    private val logger: Any
    private val outcomeState: Any
    private val apiClient: Any
    private var cachedStrategy: StateMonitor? = null

    constructor(
        logger: q0_2,
        apiClient: A1_2,
        primaryConfig: C1_2?,
        secondaryConfig: O0_2?
    ) {
        this.logger = logger
        this.apiClient = apiClient
        // Both configs are force-unwrapped, so passing null for either throws NullPointerException
        // before the state is created.
        this.outcomeState = v_2(logger, primaryConfig!!, secondaryConfig!!)
    }

    private fun createStrategy(): Strategy {
        val state = outcomeState as v_2
        // When state.A() is true the result is EnabledStrategy with StrategyApi flag 1; when false
        // it is DefaultStrategy with flag 0.
        return if (state.A()) {
            EnabledStrategy(logger as q0_2, state, StrategyApi(apiClient as A1_2, 1))
        } else {
            DefaultStrategy(logger as q0_2, state, StrategyApi(apiClient as A1_2, 0))
        }
    }

    // Returns the held value only if it matches the current state; nothing is stored.
    fun getStrategy(): Strategy {
        // A held value is returned only when its class matches state.A(): DefaultStrategy when
        // false, EnabledStrategy when true. Any other case, including nothing held, builds a new
        // one through createStrategy().
        if (cachedStrategy as Strategy? != null) {
            val state = outcomeState as v_2
            if (!state.A()) {
                val cached = cachedStrategy as Strategy?
                if (cached is DefaultStrategy) {
                    return cached
                }
            }
            if (state.A()) {
                val cached = cachedStrategy as Strategy?
                if (cached is EnabledStrategy) {
                    return cached
                }
            }
            return createStrategy()
        }
        return createStrategy()
    }

    constructor(context: Context, scheduler: Scheduler) {
        val primaryMonitor = SimpleStateMonitor(context.applicationContext, scheduler, 0)
        val secondaryMonitor = SimpleStateMonitor(context.applicationContext, scheduler, 1)
        val platformContext = context.applicationContext
        val monitorId = StateMonitors.ID
        val platformMonitor: StateMonitor = if (Build.VERSION.SDK_INT >= 24) {
            StateMonitorApi24(platformContext, scheduler)
        } else {
            StateMonitorLegacy(platformContext, scheduler)
        }
        val tertiaryMonitor = SimpleStateMonitor(context.applicationContext, scheduler, 2)
        // The monitors go into the fields declared for strategy inputs: outcomeState holds the
        // primary, apiClient the secondary, cachedStrategy the platform monitor and logger the
        // tertiary.
        outcomeState = primaryMonitor
        apiClient = secondaryMonitor
        cachedStrategy = platformMonitor
        logger = tertiaryMonitor
    }

    /**
     * These casts throw ClassCastException if the instance came from the strategy constructor.
     */
    fun primaryMonitor(): StateMonitor = outcomeState as StateMonitor

    fun secondaryMonitor(): SimpleStateMonitor = apiClient as SimpleStateMonitor

    fun platformMonitor(): StateMonitor? = cachedStrategy

    fun tertiaryMonitor(): StateMonitor = logger as StateMonitor
}
