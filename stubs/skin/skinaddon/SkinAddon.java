// Stand-in for a skin-support add-on's view inflater (skinaddon.SkinAddon, not served): a view inflater the app
// registers with the skin manager (skin.support.SkinCompatManager, in app/skin/SkinManager); with only the default skin, views
// inflate as they are.
package skinaddon;

public class SkinAddon {
}
