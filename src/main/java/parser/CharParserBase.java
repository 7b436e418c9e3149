/*
 * Inherits StringFunctions unchanged and adds no members of its own.
 */
package parser;

import strings.StringFunctions;

public class CharParserBase extends StringFunctions {
}
