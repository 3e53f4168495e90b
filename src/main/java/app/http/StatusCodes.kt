package app.http

import app.http.z0_2

/**
 * Returns a new list of the z0_2 values in this fixed order on each call.
 */
fun allCodes(): List<z0_2> {
    return listOf(
        z0_2.f(),
        z0_2.R(),
        z0_2.H(),
        z0_2.B(),
        z0_2.g(),
        z0_2.b(),
        z0_2.w(),
        z0_2.v(),
        z0_2.N(),
        z0_2.C(),
        z0_2.t(),
        z0_2.u(),
        z0_2.s(),
        z0_2.k(),
        z0_2.O(),
        z0_2.A(),
        z0_2.Y(),
        z0_2.Q(),
        z0_2.S(),
        z0_2.F(),
        z0_2.d(),
        z0_2.U(),
        z0_2.E(),
        z0_2.j(),
        z0_2.y(),
        z0_2.r(),
        z0_2.x(),
        z0_2.I(),
        z0_2.K(),
        z0_2.e(),
        z0_2.m(),
        z0_2.p(),
        z0_2.G(),
        z0_2.D(),
        z0_2.L(),
        z0_2.W(),
        z0_2.M(),
        z0_2.h(),
        z0_2.V(),
        z0_2.q(),
        z0_2.i(),
        z0_2.X(),
        z0_2.T(),
        z0_2.J(),
        z0_2.o(),
        z0_2.z(),
        z0_2.c(),
        z0_2.P(),
        z0_2.l(),
        z0_2.a0(),
        z0_2.Z(),
        z0_2.n()
    )
}

/**
 * True for 2xx codes only: b0() of 200 through 299 inclusive, so 204 passes and 300 fails.
 */
val z0_2.isSuccess
    get() = b0() in 200..299
