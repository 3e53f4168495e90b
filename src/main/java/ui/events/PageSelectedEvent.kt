/*
 * Tells React Native which page is now selected, sending its position to the view with the given
 * tag under the event name topPageSelected.
 */
package ui.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

/**
 * Event emitted when the currently selected page changes.
 */
internal class PageSelectedEvent(viewTag:Int, private val position: Int) : Event<PageSelectedEvent>(viewTag) {

  override fun getEventName(): String {
    return EVENT_NAME
  }

  private fun createEventData(): WritableMap {
    val event: WritableMap = Arguments.createMap()
    // The map holds a single entry, the selected position as an int.
    event.putInt("position", position)
    return event
  }

  override fun dispatch(rctEventEmitter: RCTEventEmitter) {
    rctEventEmitter.receiveEvent(viewTag, getEventName(), createEventData())
  }

  companion object {
    const val EVENT_NAME = "topPageSelected"
  }
}
