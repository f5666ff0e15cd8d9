/*
 * Groups two view contracts that extend BaseView; the face-check view adds dialog, loading and
 * progress control to the title and subtitle getters.
 */
package ui2;

import mvp.BaseView;

public class Contracts {

  public interface LogoutView extends BaseView {

    String getSubtitle();

    String getTitle();
  }

  public interface FaceCheckView extends BaseView {

    void dismiss();

    void showDialog(String content, String title, String checkCode);

    String getSubtitle();

    String getTitle();

    void hideLoading();

    void showProgress(int id);

  }

}
