package com.velletra.sales.model;

public class MFMSCodeResponse {
}
