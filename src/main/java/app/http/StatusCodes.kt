/*
 * Lists a fixed set of ktor HttpStatusCode constants and adds a 2xx check on HttpStatusCode.
 * allCodes builds a fresh list on every call, so callers never share one instance. isSuccess looks
 * only at the numeric value, so any 2xx code passes, including ones that are not in the list.
 */
package app.http

import io.ktor.http.HttpStatusCode

/**
 * Returns a new list of the HttpStatusCode values in this fixed order on each call.
 */
fun allCodes(): List<HttpStatusCode> {
    // Entries run in ascending numeric order from 100 to 507, but not every code in that range is
    // present. For example, 418 is absent, as are the codes between 431 and 500.
    return listOf(
        HttpStatusCode.Continue,
        HttpStatusCode.SwitchingProtocols,
        HttpStatusCode.Processing,
        HttpStatusCode.OK,
        HttpStatusCode.Created,
        HttpStatusCode.Accepted,
        HttpStatusCode.NonAuthoritativeInformation,
        HttpStatusCode.NoContent,
        HttpStatusCode.ResetContent,
        HttpStatusCode.PartialContent,
        HttpStatusCode.MultiStatus,
        HttpStatusCode.MultipleChoices,
        HttpStatusCode.MovedPermanently,
        HttpStatusCode.Found,
        HttpStatusCode.SeeOther,
        HttpStatusCode.NotModified,
        HttpStatusCode.UseProxy,
        HttpStatusCode.SwitchProxy,
        HttpStatusCode.TemporaryRedirect,
        HttpStatusCode.PermanentRedirect,
        HttpStatusCode.BadRequest,
        HttpStatusCode.Unauthorized,
        HttpStatusCode.PaymentRequired,
        HttpStatusCode.Forbidden,
        HttpStatusCode.NotFound,
        HttpStatusCode.MethodNotAllowed,
        HttpStatusCode.NotAcceptable,
        HttpStatusCode.ProxyAuthenticationRequired,
        HttpStatusCode.RequestTimeout,
        HttpStatusCode.Conflict,
        HttpStatusCode.Gone,
        HttpStatusCode.LengthRequired,
        HttpStatusCode.PreconditionFailed,
        HttpStatusCode.PayloadTooLarge,
        HttpStatusCode.RequestURITooLong,
        HttpStatusCode.UnsupportedMediaType,
        HttpStatusCode.RequestedRangeNotSatisfiable,
        HttpStatusCode.ExpectationFailed,
        HttpStatusCode.UnprocessableEntity,
        HttpStatusCode.Locked,
        HttpStatusCode.FailedDependency,
        HttpStatusCode.UpgradeRequired,
        HttpStatusCode.TooManyRequests,
        HttpStatusCode.RequestHeaderFieldTooLarge,
        HttpStatusCode.InternalServerError,
        HttpStatusCode.NotImplemented,
        HttpStatusCode.BadGateway,
        HttpStatusCode.ServiceUnavailable,
        HttpStatusCode.GatewayTimeout,
        HttpStatusCode.VersionNotSupported,
        HttpStatusCode.VariantAlsoNegotiates,
        HttpStatusCode.InsufficientStorage
    )
}

/**
 * True for 2xx codes only: value of 200 through 299 inclusive, so 204 passes and 300 fails.
 */
val HttpStatusCode.isSuccess
    get() = value in 200..299
