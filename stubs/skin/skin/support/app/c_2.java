// Stand-in for skin-support's SkinCardViewInflater (shrunk skin.support.app.c_2, not served): a view inflater the app registers with the
// skin manager (skin.support.c_2); with only the default skin, views inflate as they are.
package skin.support.app;

public class c_2 {
}
