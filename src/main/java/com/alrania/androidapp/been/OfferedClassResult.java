/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.alrania.androidapp.been;

public class OfferedClassResult {
}
