package fr.pcsoft.wdjava.jni;

/** The progress gauge that the native HF engine's long operations report to; no engine is built here. */
public class WDJaugeJNI
{
}
