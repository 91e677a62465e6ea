/*
 * Holds one shared wrapped lambda per navigation destination; each one takes the current
 * NavBackStackEntry and draws that destination's screen. Every field pairs an Int group key with
 * the INSTANCE of a block class and wraps them with composableLambdaInstance, so callers get an
 * object they can invoke as content inside a composition. All 64 wrappers are built together, in
 * declaration order, the first time any member of the object is touched. They are then reused, so
 * recomposing never allocates new content lambdas. The fields hold no mutable state, and the only
 * order they need is being invoked inside a composition, where a Composer is at hand.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

// Shared composable lambdas for the CentralNavHost destinations; the numbers are Compose group keys.
internal object `ComposableSingletons$CentralNavHostKt` {
  /**
   * The type reads as (entry, composer, changed) -> Unit. The entry is the back stack entry being
   * shown, while the Composer and the Int change flags are the two extra arguments every
   * composable function takes at runtime. Because of this, the value can be called like any other
   * composable content. Passing false as the tracked argument means the wrapper does not record
   * recomposition scopes for its block. lambda_1 wraps the block suffixed $1, and its key does not
   * follow the even spacing used by the fields after it.
   */
  internal val lambda_1: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(1056429761, false, `ComposableSingletons$CentralNavHostKt$1`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * The number after lambda_ does not match the block suffix: lambda_2 wraps $12, lambda_3 wraps
   * $23, and so on. When changing a destination, go by the class name on the right, not the field
   * name. Keys from here to lambda_10 step by 9770561, for example -1318563272 + 9770561 =
   * -1308792711 for lambda_3.
   */
  internal val lambda_2: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1318563272, false, `ComposableSingletons$CentralNavHostKt$12`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_3: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1308792711, false, `ComposableSingletons$CentralNavHostKt$23`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_4: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1299022150, false, `ComposableSingletons$CentralNavHostKt$34`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_5: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1289251589, false, `ComposableSingletons$CentralNavHostKt$45`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_6: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1279481028, false, `ComposableSingletons$CentralNavHostKt$56`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * From here the suffix steps by one instead of eleven: lambda_7 wraps $62, lambda_8 wraps $63
   * and lambda_9 wraps $64.
   */
  internal val lambda_7: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1269710467, false, `ComposableSingletons$CentralNavHostKt$62`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_8: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1259939906, false, `ComposableSingletons$CentralNavHostKt$63`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_9: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1250169345, false, `ComposableSingletons$CentralNavHostKt$64`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_10 closes the evenly spaced run that began at lambda_2: -1318563272 + 8 × 9770561 =
   * -1240398784. Its block is $2, and from here the suffixes count up by one through $11 at
   * lambda_19.
   */
  internal val lambda_10: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-1240398784, false, `ComposableSingletons$CentralNavHostKt$2`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * A new run of ten keys starts here after a larger jump, and each key is again 9770561 above the
   * one before. So lambda_20 gets -931045954 + 9 × 9770561 = -843110905. Nothing in this object
   * reads a key back; keys reach the Compose runtime only through composableLambdaInstance.
   */
  internal val lambda_11: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-931045954, false, `ComposableSingletons$CentralNavHostKt$3`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_12: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-921275393, false, `ComposableSingletons$CentralNavHostKt$4`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_13: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-911504832, false, `ComposableSingletons$CentralNavHostKt$5`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_14: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-901734271, false, `ComposableSingletons$CentralNavHostKt$6`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_15: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-891963710, false, `ComposableSingletons$CentralNavHostKt$7`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_16: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-882193149, false, `ComposableSingletons$CentralNavHostKt$8`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_17: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-872422588, false, `ComposableSingletons$CentralNavHostKt$9`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_19 wraps $11, the last suffix before one that an earlier field already uses.
   */
  internal val lambda_18: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-862652027, false, `ComposableSingletons$CentralNavHostKt$10`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_19: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-852881466, false, `ComposableSingletons$CentralNavHostKt$11`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_20 wraps $13 because $12 already belongs to lambda_2. The same skip recurs at
   * lambda_30, lambda_40, lambda_50 and lambda_60, each stepping over the suffix held by lambda_3
   * to lambda_6.
   */
  internal val lambda_20: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-843110905, false, `ComposableSingletons$CentralNavHostKt$13`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * The third key run starts here at -628158563 and steps by 9770561 up to -540223514 at
   * lambda_30.
   */
  internal val lambda_21: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-628158563, false, `ComposableSingletons$CentralNavHostKt$14`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_22: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-618388002, false, `ComposableSingletons$CentralNavHostKt$15`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_23: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-608617441, false, `ComposableSingletons$CentralNavHostKt$16`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_24: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-598846880, false, `ComposableSingletons$CentralNavHostKt$17`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_25: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-589076319, false, `ComposableSingletons$CentralNavHostKt$18`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_26: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-579305758, false, `ComposableSingletons$CentralNavHostKt$19`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_27: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-569535197, false, `ComposableSingletons$CentralNavHostKt$20`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_28: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-559764636, false, `ComposableSingletons$CentralNavHostKt$21`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_29: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-549994075, false, `ComposableSingletons$CentralNavHostKt$22`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_30 wraps $24, skipping $23, which lambda_3 holds; its key -540223514 ends the third
   * run.
   */
  internal val lambda_30: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-540223514, false, `ComposableSingletons$CentralNavHostKt$24`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * The fourth key run starts at -325271172 and reaches -237336123 at lambda_40, which is
   * -325271172 + 9 × 9770561.
   */
  internal val lambda_31: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-325271172, false, `ComposableSingletons$CentralNavHostKt$25`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_32: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-315500611, false, `ComposableSingletons$CentralNavHostKt$26`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_33: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-305730050, false, `ComposableSingletons$CentralNavHostKt$27`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_34: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-295959489, false, `ComposableSingletons$CentralNavHostKt$28`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_35: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-286188928, false, `ComposableSingletons$CentralNavHostKt$29`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_36: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-276418367, false, `ComposableSingletons$CentralNavHostKt$30`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_37: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-266647806, false, `ComposableSingletons$CentralNavHostKt$31`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_38: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-256877245, false, `ComposableSingletons$CentralNavHostKt$32`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_39: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-247106684, false, `ComposableSingletons$CentralNavHostKt$33`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_40 wraps $35, skipping $34, which belongs to lambda_4.
   */
  internal val lambda_40: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-237336123, false, `ComposableSingletons$CentralNavHostKt$35`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * The fifth key run starts at -22383781 and crosses zero: lambda_43 has -2842659 and lambda_44
   * has 6927902, which is -2842659 + 9770561. Negative and positive keys are equally valid Int
   * values here.
   */
  internal val lambda_41: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-22383781, false, `ComposableSingletons$CentralNavHostKt$36`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_42: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-12613220, false, `ComposableSingletons$CentralNavHostKt$37`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_43: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(-2842659, false, `ComposableSingletons$CentralNavHostKt$38`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_44: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(6927902, false, `ComposableSingletons$CentralNavHostKt$39`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_45: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(16698463, false, `ComposableSingletons$CentralNavHostKt$40`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_46: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(26469024, false, `ComposableSingletons$CentralNavHostKt$41`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_47: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(36239585, false, `ComposableSingletons$CentralNavHostKt$42`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_48: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(46010146, false, `ComposableSingletons$CentralNavHostKt$43`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_49: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(55780707, false, `ComposableSingletons$CentralNavHostKt$44`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_50 wraps $46, skipping $45, which lambda_5 holds; its key 65551268 ends the fifth run.
   */
  internal val lambda_50: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(65551268, false, `ComposableSingletons$CentralNavHostKt$46`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * The sixth key run starts at 280503610 and climbs in steps of 9770561 to 368438659 at
   * lambda_60.
   */
  internal val lambda_51: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(280503610, false, `ComposableSingletons$CentralNavHostKt$47`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_52: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(290274171, false, `ComposableSingletons$CentralNavHostKt$48`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_53: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(300044732, false, `ComposableSingletons$CentralNavHostKt$49`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_54: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(309815293, false, `ComposableSingletons$CentralNavHostKt$50`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_55: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(319585854, false, `ComposableSingletons$CentralNavHostKt$51`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_56: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(329356415, false, `ComposableSingletons$CentralNavHostKt$52`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_57: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(339126976, false, `ComposableSingletons$CentralNavHostKt$53`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_58: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(348897537, false, `ComposableSingletons$CentralNavHostKt$54`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_59: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(358668098, false, `ComposableSingletons$CentralNavHostKt$55`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_60 wraps $57, skipping $56, which belongs to lambda_6.
   */
  internal val lambda_60: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(368438659, false, `ComposableSingletons$CentralNavHostKt$57`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * The last run has only four fields: lambda_61 to lambda_64 wrap $58 to $61. Together with
   * lambda_7 to lambda_9 holding $62 to $64, every suffix from $1 to $64 is used by exactly one
   * field.
   */
  internal val lambda_61: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(583391001, false, `ComposableSingletons$CentralNavHostKt$58`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_62: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(593161562, false, `ComposableSingletons$CentralNavHostKt$59`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  internal val lambda_63: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(602932123, false, `ComposableSingletons$CentralNavHostKt$60`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>

  /**
   * lambda_64's key 612702684 equals 583391001 + 3 × 9770561. Since the object's vals are created
   * in order on first access, a field added after this one would still be built in that same pass.
   */
  internal val lambda_64: Function3<NavBackStackEntry, Composer, Int, Unit> =
      composableLambdaInstance(612702684, false, `ComposableSingletons$CentralNavHostKt$61`.INSTANCE) as Function3<NavBackStackEntry, Composer, Int, Unit>
}
