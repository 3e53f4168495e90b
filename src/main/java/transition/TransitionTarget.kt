package transition

import coil.target.Target

/**
 * A target that receives the [Transition] output.
 */
interface TransitionTarget : Target
