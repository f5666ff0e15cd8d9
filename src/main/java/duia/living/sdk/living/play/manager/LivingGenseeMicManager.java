/*
 * Tracks whether the viewer has raised a hand or is on the mic in a Gensee live room, and keeps
 * the mic icon and the chat-input mic layout in step with that state. upMic reads the icon's tag
 * (20 idle, 22 hand raised, 21 on mic) and sends the tap to handsup or downMic. handsup checks the
 * network, Bluetooth, the wired headset and permissions before it asks the player to raise the
 * hand. Events from the teacher's side come in through onInvite, which opens or closes the mic,
 * and onMicNotify, which updates the UI and acknowledges with the media type stored by an earlier
 * accepted invite. The four public booleans are the shared state; headsetAvailable and
 * blutoothState are only read here.
 */
package duia.living.sdk.living.play.manager;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.gensee.player.Player;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.dialog.LivingPublicDialog;
import duia.living.sdk.core.helper.common.LivingPermissionsHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogLeftBtnCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogRightBtnCallBack;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import functions.BoolResultConsumer;

/**
 * 此类管辖多种情况的上麦，下麦的情况
 */


public class LivingGenseeMicManager {
    /**
     * 是否举手
     */
    public boolean isHandsUp = false;
    /**
     * 是否在麦中
     */
    public boolean isSpeaking = false;
    /**
     * 是否耳机可用
     */
    public boolean headsetAvailable = false;
    /**
     * 是否蓝牙可用
     */
    public boolean blutoothState = false;

    /**
     * 举手状态
     */
    public enum MICSTATE {
        /**
         * downMic only tells MICING apart from the other values: MICING asks for confirmation
         * first, and any other value drops the mic at once.
         */
        MICING, // 在麦中
        HANDSUP, // 举手状态
        HEADSETDISCON, // 耳机是否插入
    }

    Context context;
    Player player;
    /**
     * Set only when an invite is accepted in postInvite and echoed back in every inviteAck; before
     * any accepted invite it keeps the int default 0.
     */
    private int inviteMediaType;
    ViewBuilder viewBuilder;


    private AlertDialog dialog;

    public LivingGenseeMicManager(Context context, Player player, ViewBuilder viewBuilder) {
        this.context = context;
        this.player = player;
        this.viewBuilder = viewBuilder;
    }

    /**
     * 同意麦的指令
     *
     * @param openMic 是否开麦
     */
    private void accept(boolean openMic) {
        // The player call comes before the UI update, so the icon changes even if opening the mic
        // later fails. Closing also clears isHandsUp, while opening leaves it as it was.
        player.openMic(AppContext.getApplication(), openMic, null);
        if (openMic) { // 开启麦操作
            viewBuilder.getContainerControl().setMicIcon(21);
            viewBuilder.getView_chatinput().getBmc_layout().setMicINGIcon();
            isSpeaking = true;
        } else { // 关闭麦操作
            viewBuilder.getContainerControl().setMicIcon(20);
            viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
            isHandsUp = false;
            isSpeaking = false;
        }
    }

    /**
     * 添加邀请
     */
    private void postInvite(int mediaType, boolean agree) {
        // The media type is recorded only on agreement, so a refused invite leaves the previous
        // value for later acknowledgements.
        if (agree) {
            this.inviteMediaType = mediaType;
            accept(true);
        } else {
            accept(false);
        }
    }

    /**
     * 下麦
     */
    public void downMic(MICSTATE type) {
        // The dialog's show needs a fragment manager, so context must be a DActivity for this
        // branch. Cancel leaves every flag and icon unchanged.
        if (type == MICSTATE.MICING) {
            LivingPublicDialog.getInstance()
                    .setContent("确认下麦吗？")
                    .setRightButton("确定", new PublicDialogRightBtnCallBack() {
                                @Override
                                public void rightButtonClick() {
                                    // Lowering the hand is how the mic is left here, and icon 20
                                    // is the idle tag that upMic maps back to handsup on the next
                                    // tap.
                                    player.handUp(false, null);
                                    viewBuilder.getContainerControl().setMicIcon(20);
                                    viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
                                    isHandsUp = false;
                                    isSpeaking = false;
                                }
                            }
                    )
                    .setLeftButton("取消", new PublicDialogLeftBtnCallBack() {
                                @Override
                                public void leftButtnClick() {

                                }
                            }
                    )
                    .show(((DActivity) (context)).getSupportFragmentManager(), null);
        } else {
            player.handUp(false, null);
            viewBuilder.getContainerControl().setMicIcon(20);
            viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
            isHandsUp = false;
            isSpeaking = false;
        }
    }


    /**
     * 举手
     */
    public void handsup() {
        // The network check comes first, so even a user who is on the mic cannot reach the
        // down-mic dialog while offline.
        if (!(LivingUtils.hasNetWorkConection(AppContext.getApplication()))) { // 手机没有联网
            ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContext.getApplication().getResources().getString(R.string.net_error_tip));
            return;
        }
        // While speaking, the same button leaves the mic instead of raising a hand, which makes
        // handsup act as a toggle.
        if (isSpeaking) { // 在麦中
            downMic(MICSTATE.MICING);
        } else {
            // Two separate Bluetooth checks: the flag kept on this object, then the live headset
            // profile state. Any state other than DISCONNECTED, such as connecting, also blocks. A
            // null adapter (no Bluetooth on the device) skips the live check.
            if (blutoothState) { // 不能蓝牙上麦
                ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContext.getApplication().getResources().getString(R.string.toast_bluetoothnomic));
                return;
            }
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) != BluetoothHeadset.STATE_DISCONNECTED) {
                ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContext.getApplication().getResources().getString(R.string.toast_bluetoothnomic));
                return;
            }
            // A wired headset is required. Without one the method returns before any permission
            // request.
            if (!headsetAvailable) { // 耳机插入状态
                ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContext.getApplication().getResources().getString(R.string.toast_showheadset));
                return;
            }
            // State changes only inside ownAllPermission. If permissions are refused, nothing here
            // changes and the icon stays at 20.
            LivingPermissionsHelper livingPermissionsHelper = new LivingPermissionsHelper();
            livingPermissionsHelper.checkHandupPermission((DActivity) context, new LivingPermissionsHelper.LivingHandsUpPermission() {
                @Override
                public void ownAllPermission() { // 拥有权限
                    player.handUp(true, null);
                    // Icon 22 is the hand-raised tag that upMic later routes to
                    // downMic(MICSTATE.HANDSUP).
                    viewBuilder.getContainerControl().setMicIcon(22);
                    viewBuilder.getView_chatinput().getBmc_layout().setMicHandsup();
                    isHandsUp = true;
                    ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "申请成功，请等待老师连麦");
                }
            });
        }
    }


    /**
     * 邀请上麦
     */
    public void onInvite(int mediaType, boolean agree) {
        postInvite(mediaType, agree);
    }


    /**
     * 邀请下麦或者同意上麦下麦操作
     */
    public void onMicNotify(int status) {
        // Status 1 is agreement to go on the mic, 2 is a refusal and 3 is a missing mic
        // permission. Any other value does nothing.
        switch (status) {
            case 1: // 同意上麦操作
                // The UI update is handed to the main thread through RxJava, so inviteAck below
                // may run before the icon changes. Errors are swallowed by the empty consumer.
                Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BoolResultConsumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        viewBuilder.getContainerControl().setMicIcon(21);
                        viewBuilder.getView_chatinput().getBmc_layout().setMicINGIcon();
                        isSpeaking = true;
                    }
                }, new BoolResultConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
                player.inviteAck(inviteMediaType, true, null);

                break;
            case 2: // 拒绝连麦
                // The argument 1 is passed through to the callback and is not used in it. The
                // reset is the same one downMic performs.
                BindingClickHelper.runInMainThread(1, new BindingClickHelper.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int val) {
                        player.handUp(false, null);
                        viewBuilder.getContainerControl().setMicIcon(20);
                        viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
                        isHandsUp = false;
                        isSpeaking = false;
                    }
                });
                player.inviteAck(inviteMediaType, false, null);
                break;
            case 3: // 没有开麦权限
                // Unlike case 2, this also explicitly closes the mic on the player and shows a
                // retry hint before declining the invite.
                Observable.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BoolResultConsumer<Integer>() {
                    @Override
                    public void accept(Integer result) {
                        ToastUtils2.showStyledCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, "麦克风打开失败，请重试并允许程序打开麦克风");
                        viewBuilder.getContainerControl().setMicIcon(20);
                        viewBuilder.getView_chatinput().getBmc_layout().setMicDownIcon();
                        isHandsUp = false;
                        isSpeaking = false;
                    }
                }, new BoolResultConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
                player.openMic(AppContext.getApplication(), false, null);
                player.inviteAck(inviteMediaType, false, null);
                break;
        }
    }

    /**
     * 设置声音模式为蓝牙耳机模式
     */
    public void setSpeakPhoneBussy() {
        // A null player makes both audio-mode setters do nothing.
        if (player != null)
            player.audioSet(true);
    }

    /**
     * 设置声音模式为聊天模式
     */
    public void setSpeakPhoneIdle() {
        if (player != null)
            player.audioSet(false);
    }

    /**
     * 点击上麦
     */
    public void upMic() {
        // The tag must be stored as an Integer for equals to match the boxed 20, 22 or 21. Any
        // other tag value makes the tap do nothing.
        if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(20)) {
            handsup();
        } else if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(22)) {
            downMic(MICSTATE.HANDSUP);
        } else if (viewBuilder.getContainerControl().getUpMic().getTag(R.id.mic_type).equals(21)) {
            downMic(MICSTATE.MICING);
        }
    }
}
