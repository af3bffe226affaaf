// Stand-in for install4j's API (the installer runtime that loads this code; no registry serves it).
package com.install4j.api;

public class UserCanceledException extends Exception {
}
