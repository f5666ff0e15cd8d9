package qbankcontract;

/** Collecting an entry and listing the collected or remembered entries (ReciteContract2's model). */
public interface ReciteCollectActionContract {

    interface Requester extends ReciteContract2.Model {
    }
}
