// Stand-in for skin-support's SkinConstraintViewInflater (not served): a view inflater the app registers with the
// skin manager (skin.support.SkinCompatManager); with only the default skin, views inflate as they are.
package skin.support.constraint.app;

public class SkinConstraintViewInflater {
}
