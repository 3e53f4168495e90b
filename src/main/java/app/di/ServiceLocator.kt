/*
 * Keeps one process-wide locator whose getters each build their service on first read and return
 * the cached instance afterwards. Every getter follows one pattern: if the backing field is null,
 * assign a new implementation, then return the field. Only the engine and the tracker are wired
 * from other services.
 */
package app.di

import cq.Logger
import cq.LoggerImpl
import kotlinx.coroutines.f1_2
import yp.Scheduler
import yp.SchedulerImpl
import yp.Timer
import yp.TimerImpl

class ServiceLocator {
    companion object {
        /**
         * Created by the first get() call and kept for the life of the process, with no way to
         * reset it.
         */
        private var instance: ServiceLocator? = null

        @JvmStatic
        fun get(): ServiceLocator {
            instance ?: run {
                instance = ServiceLocator()
            }
            return instance!!
        }
    }

    private var _store: fq.Store? = null
    private val store: fq.Store
        get() {
            _store ?: run { _store = fq.StoreImpl() }
            return _store!!
        }

    private var _scheduler: Scheduler? = null
    private val scheduler: Scheduler
        get() {
            _scheduler ?: run { _scheduler = SchedulerImpl(f1_2.b()) }
            return _scheduler!!
        }

    private var _engine: xp.Engine? = null
    val engine: xp.Engine
        get() {
            // Reading store, scheduler and timer here creates each of them if it does not exist
            // yet, so the first engine read builds four objects.
            _engine ?: run { _engine = xp.EngineImpl(store, scheduler, timer) }
            return _engine!!
        }

    private var _timer: Timer? = null
    private val timer: Timer
        get() {
            _timer ?: run { _timer = TimerImpl() }
            return _timer!!
        }

    private var _eventPublisher: cq.EventPublisher? = null
    val eventPublisher: cq.EventPublisher
        get() {
            _eventPublisher ?: run { _eventPublisher = cq.EventPublisherImpl() }
            return _eventPublisher!!
        }

    private var _clock: gq.Clock? = null
    val clock: gq.Clock?
        get() {
            _clock ?: run { _clock = gq.ClockImpl() }
            return _clock
        }

    private var _logger: Logger? = null
    private val logger: Logger?
        get() {
            _logger ?: run { _logger = LoggerImpl() }
            return _logger
        }

    private var _tracker: aq.Tracker? = null
    val tracker: aq.Tracker?
        get() {
            // Reading logger here creates it first, so the non-null assertion always finds a
            // value.
            _tracker ?: run { _tracker = aq.TrackerImpl(logger!!) }
            return _tracker
        }
}
