package qbankcontract;

/** Marking a recite entry remembered or not (ReciteContract3's model). */
public interface ReciteDeleteContract {

    interface Requester extends ReciteContract3.Model {
    }
}
