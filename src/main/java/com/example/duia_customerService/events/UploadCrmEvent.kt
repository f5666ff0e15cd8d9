package com.example.duia_customerService.events

/**
 * Posted when a chat reaches the registration point: the chat screen reports it to the CRM statistics.
 */
class UploadCrmEvent
