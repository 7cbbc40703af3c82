/*
 * The two kinds of media, video or image, visible only inside this package.
 */
package com.dorlazo.dora.extensions;

enum MediaType {
   VIDEO,
   IMAGE
}
