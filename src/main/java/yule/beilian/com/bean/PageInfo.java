/*
 * Declares no fields; FastJsonRequest parses a response's page object into it.
 */
package yule.beilian.com.bean;

public class PageInfo {
}
