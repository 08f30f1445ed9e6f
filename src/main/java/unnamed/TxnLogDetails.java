package unnamed;

/**
 * Details of the transaction in progress, shared by the screens of a recharge.
 */
public final class TxnLogDetails {
}
