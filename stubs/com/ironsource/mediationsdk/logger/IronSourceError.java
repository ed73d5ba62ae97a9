// Stand-in for the IronSource SDK's error type.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
