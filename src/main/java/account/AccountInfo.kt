package account

/** The account shown on an on-demand or refund summary: title, subtitle, detail and description lines. */
class AccountInfo {
    var title: String? = null
    var subtitle: String? = null
    var detail: String? = null
    var description: String? = null
}
