/*
 * Runtime-retained method annotation whose single required value is an AndroidVersion, readable
 * through reflection on the annotated method.
 */
package fr.pcsoft.wdjava.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation pour les methodes .
 */
@Retention(  RetentionPolicy.RUNTIME)
@Target(  ElementType.METHOD)
public @interface MethodAnnotation
{
   public AndroidVersion value();
}
