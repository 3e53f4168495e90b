/*
 * Tells React Native that the page view's scroll state changed, sending the given state string
 * under the key pageScrollState to the view identified by its tag.
 */
package ui.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

/**
 * Event emitted when page scrolling state changes.
 */
internal class PageScrollStateChangedEvent(viewTag: Int,  private val mPageScrollState: String) : Event<PageScrollStateChangedEvent>(viewTag) {


  override fun getEventName(): String {
    return EVENT_NAME
  }

  private fun createEventData(): WritableMap {
    val event: WritableMap = Arguments.createMap()
    // The state string is passed through as given, and no check is made on its value.
    event.putString("pageScrollState", mPageScrollState)
    return event
  }

  override fun dispatch(rctEventEmitter: RCTEventEmitter) {
    rctEventEmitter.receiveEvent(viewTag, getEventName(), createEventData())
  }

  companion object {
    const val EVENT_NAME = "topPageScrollStateChanged"
  }
}
