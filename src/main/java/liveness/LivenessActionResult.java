/*
 * Mutable holder for one action-liveness update: step, quality code, index and type of the current
 * action, detection code and failure type, printable for logs.
 */
package liveness;

/**
 * 动作活体结果
 *
 */
public class LivenessActionResult {
    /**
     * 当前步骤
     */
    public int currentStep = -1;

    /**
     * 质量检测结果
     */
    public int qualityResult;
    /**
     * 当前动作下标
     */
    public int currentActionIndex;
    /**
     * 当前动作类型
     */
    public int selectedAction;

    /**
     * 动作检测结果
     */
    public int detectResult;
    /**
     * 检测失败具体错误
     */
    public int actionFailType;


    @Override
    public String toString() {
        // The printed actionTimeout, actionCount and detectTime are fixed at 0, since no such
        // fields exist here; currentStep shows -1 until assigned.
        return "ActionLivenessDetectResult{" +
                "currentSetp=" + currentStep +
                ", qualityResult=" + qualityResult +
                ", currentActionIndex=" + currentActionIndex +
                ", seletedAction=" + selectedAction +
                ", actionTimeout=" + 0 +
                ", actionCount=" + 0 +
                ", detectTime=" + 0 +
                ", detectResult=" + detectResult +
                ", actionFailType=" + actionFailType +
                '}';
    }
}
