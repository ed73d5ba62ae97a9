// Stand-in for the Tapjoy SDK's error type.
package com.tapjoy;

public class TJError {
}
