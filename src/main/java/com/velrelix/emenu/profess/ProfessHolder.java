/*
 * Empty final class with no fields or methods.
 */
package com.velrelix.emenu.profess;

public final class ProfessHolder {
}
