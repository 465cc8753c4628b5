/*
 * Plain empty event class without Lombok; only its type carries meaning.
 */
package com.seldavel.caiyiquan.event;

public class OpenAcademyFragmentEvent {
}
