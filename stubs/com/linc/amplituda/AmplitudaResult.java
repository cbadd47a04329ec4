// Stand-in for the Amplituda audio library's result.
package com.linc.amplituda;

public class AmplitudaResult {
}
