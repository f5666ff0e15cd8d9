/*
 * Holds one user's practice state for a subject: the subject id, correct rate, total answered and
 * accumulated time length. Values are set through the constructor or setters without any checks.
 */
package duia.lorlevia.core.model;

public class TKStateEntity {

    //当前选中的科目
    private Long subjectId;
    //用户正确率（已刷题）
    private int userCorrectRate;
    //用户已刷的总题
    private int userTotalNum;
    //用户累计编码时间
    private int userTimeLength;

    public TKStateEntity(Long subjectId,int userCorrectRate,int userTotalNum,int userTimeLength){
        this.subjectId=subjectId;
        this.userCorrectRate=userCorrectRate;
        this.userTotalNum=userTotalNum;
        this.userTimeLength=userTimeLength;
    }
    /**
     * Leaves subjectId null and the three ints at 0; the four-argument constructor sets all four
     * fields.
     */
    public TKStateEntity() {
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public int getUserCorrectRate() {
        return userCorrectRate;
    }

    public void setUserCorrectRate(int userCorrectRate) {
        this.userCorrectRate = userCorrectRate;
    }

    public int getUserTotalNum() {
        return userTotalNum;
    }

    public void setUserTotalNum(int userTotalNum) {
        this.userTotalNum = userTotalNum;
    }

    public int getUserTimeLength() {
        return userTimeLength;
    }

    public void setUserTimeLength(int userTimeLength) {
        this.userTimeLength = userTimeLength;
    }
}
