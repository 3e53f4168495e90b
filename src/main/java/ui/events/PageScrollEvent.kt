/*
 * Reports a scroll of the page view to React Native, sending the page position and scroll offset
 * to the view with this event's tag under the event name topPageScroll.
 */
package ui.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

/**
 * Event emitted while a page is scrolled, with its position and offset.
 */
internal class PageScrollEvent(viewId: Int, private val position: Int, offset: Float) : Event<PageScrollEvent>(viewId) {

  /**
   * Infinite or NaN offsets are sent as 0, so the map always holds a finite number.
   */
  private val offset: Float = if (offset.isInfinite() || offset.isNaN()) 0f else offset

  override fun getEventName(): String {
    return EVENT_NAME
  }

  private fun createEventData(): WritableMap {
    val event: WritableMap = Arguments.createMap()
    event.putInt("position", position)
    event.putDouble("offset", offset.toDouble())
    return event
  }

  override fun dispatch(rctEventEmitter: RCTEventEmitter) {
    rctEventEmitter.receiveEvent(viewTag, getEventName(), createEventData())
  }

  companion object {
    const val EVENT_NAME = "topPageScroll"
  }
}
