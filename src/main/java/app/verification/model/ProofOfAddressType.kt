package app.verification.model

import app.resources.StringResourceIds

/**
 * Тип документа подтверждения места жительства (Proof of Address).
 */
enum class ProofOfAddressType(
    val key: String,
    val labelRes: Int
) {
    UTILITY_BILL("utilityBill", StringResourceIds.metamap_label_utility_bill),
    BANK_STATEMENT("bankStatement", StringResourceIds.metamap_label_bank_statement);

    /**
     * This empty companion lets extensions be declared and called as ProofOfAddressType.name.
     */
    companion object
}
