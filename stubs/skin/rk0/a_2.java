// Stand-in for skin-support's SkinConstraintViewInflater (shrunk rk0.a_2, not served): a view inflater the app registers with the
// skin manager (skin.support.c_2); with only the default skin, views inflate as they are.
package rk0;

public class a_2 {
}
