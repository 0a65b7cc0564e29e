// Stand-in for the Audience Network ad SDK, which no registry here serves: an ad handed to listeners.
package com.facebook.ads;

/**
 * Declares nothing, while the SDK's Ad declares methods such as loadAd and destroy.
 */
public interface Ad {
}
