/*
 * Mutable holder for one silent-liveness update: step, quality and detection result codes, and a
 * pass-rate progress, printable for logs.
 */
package liveness;

/**
 * 静默活体结果
 *
 */
public class FmpLivenessResult {
    /**
     * 当前步骤
     */
    public int currentStep = -1;
    /**
     * 质量检测结果
     */
    public int qualityResult;

    /**
     *  动作检测结果
     */
    public int detectResult;

    /**
     * 当前检测通过率
     */
    public float progress;

    @Override
    public String toString() {
        // Printed under a tag that differs from the class name; currentStep reads -1 until
        // assigned.
        return "FMPLivenessDetectResult{" +
                "currentStep=" + currentStep +
                ", qualityResult=" + qualityResult +
                ", detectResult=" + detectResult +
                ", progress=" + progress +
                '}';
    }
}
