/*
 * Maps request statuses to numeric codes; success is 200.
 */
package status

enum class StatusCode(val code: Int) {
  SUCCESS(200),

  IN_PROGRESS(100),

  ERROR(0),
}
