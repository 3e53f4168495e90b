/*
 * Lists navigation states with the label each puts in analytics payloads; REOPENED sends the label
 * started.
 */
package navigation

enum class NavigationState(val label: String) {
    OPENED("opened"),
    REOPENED("started")
}
