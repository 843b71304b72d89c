/*
 * Detects CPU features at runtime. hasNeon scans the kernel's /proc/cpuinfo for the first line
 * starting with features and looks for a NEON or ASIMD flag. isX86 checks the ABI fields that
 * android.os.Build reports. The two methods share no state and can be called in any order, and
 * hasNeon returns false rather than throwing when the file cannot be read.
 */
package app.common.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 获取cpu架构
 */
public class CpuInfo {

    public static boolean hasNeon() {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;
        try {
            inputStream = new FileInputStream("/proc/cpuinfo");
            inputStreamReader = new InputStreamReader(inputStream);
            br = new BufferedReader(inputStreamReader);

            String line;
            while ((line = br.readLine()) != null) {
                // Trimming and lower-casing let a line such as "Features : ..." match the
                // lowercase prefix test.
                line = line.trim();
                line = line.toLowerCase();
                // Only the first features line is examined, because both outcomes return from
                // inside this branch, so later per-core lines are never read.
                if (line.startsWith("features")) {
                    String[] sp = line.split(" ");
                    for (String s : sp) {
                        // Tokens are split on single spaces. contains accepts any token with neon
                        // inside, while asimd, the 64-bit ARM name for the SIMD unit, must match
                        // exactly, so "features : fp asimd evtstrm" yields true.
                        if (s.contains("neon") || "asimd".equals(s)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, is reported as no NEON.
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static boolean isX86() {
        // A plain x86 entry in either legacy single-ABI field decides the result at once.
        boolean is32X86 = "x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2);
        if (is32X86) {
            return true;
        } else {
            boolean is64X86;
            // SUPPORTED_ABIS exists only from API 21, so older devices stop at the two legacy
            // fields. Here contains also matches entries such as x86_64.
            if (Build.VERSION.SDK_INT >= 21) {
                is64X86 = false;
                String[] supportAbi = Build.SUPPORTED_ABIS;
                if (supportAbi != null) {
                    int count = supportAbi.length;

                    for (int i = 0; i < count; ++i) {
                        String abi = supportAbi[i];
                        if (abi != null && abi.toLowerCase().contains("x86")) {
                            is64X86 = true;
                            break;
                        }
                    }
                }

                if (is64X86) {
                    return true;
                }
            }
            return false;
        }
    }
}
