// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): a decoded animation; the stand-in parser never makes one.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
