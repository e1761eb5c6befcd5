/* Plain stand-in for the GDT ad SDK (com.qq.e): no network; loadAD() fills the banner with one plain ad. */
package com.qq.e.comm.util;

/**
 * 拉取失败的原因（这里不会失败）
 */
public class AdError {
}
