// Stand-in for skin-support's SkinMaterialViewInflater (shrunk tk0.a_2, not served): a view inflater the app registers with the
// skin manager (skin.support.c_2); with only the default skin, views inflate as they are.
package tk0;

public class a_2 {
}
