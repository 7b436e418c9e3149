package listitem

/**
 * A section header row: only its text.
 */
class HeaderItem(var text: String?)
