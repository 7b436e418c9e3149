/*
 * Adds no members to TokenParserBase and inherits its behavior unchanged.
 */
package parser;

public class TokenParser extends TokenParserBase {
}
