/*
 * Declares a result type with no fields or methods, so it carries no data.
 */
package com.calrovel.mvp.model.result;

public class AccountListResult {
}
