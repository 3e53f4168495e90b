/*
 * Declares an empty sealed root type for analytics constants.
 */
package app.analytics

internal sealed class AnalyticsConstants
