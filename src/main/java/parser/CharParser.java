/*
 * Adds no members to CharParserBase and inherits its behavior unchanged.
 */
package parser;

public class CharParser extends CharParserBase {

}
