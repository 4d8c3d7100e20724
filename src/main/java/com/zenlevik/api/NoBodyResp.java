/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.zenlevik.api;

public class NoBodyResp {
}
