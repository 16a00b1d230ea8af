/*
 * Converts SchedulerInfo results to and from JSON, using the base JsonConverter for the shared
 * header fields and adding only JOB_RESULT_TRIGGER_TYPE.
 */
package com.raltatia;

import org.json.JSONObject;

public final class JobResultJsonConverter extends JsonConverter<SchedulerInfo> {
  @Override
  public Object fromJson(Object json) {
    try {
      JSONObject jsonObject = (JSONObject) json;
      Object parsedHeader = parseHeader(jsonObject);
      String string = jsonObject.getString("JOB_RESULT_TRIGGER_TYPE");
      JsonConverter.ParsedHeader header = (ParsedHeader) parsedHeader;
      return new SchedulerInfo(header.id, header.taskId, header.taskName, header.jobType, header.timeOfResult, header.dataEndpoint, string);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public JSONObject toJson(SchedulerInfo schedulerInfo) {
    try {
      SchedulerInfo info = schedulerInfo;
      // The base class writes the header fields first, and the trigger type is then added to that
      // same object.
      JSONObject json = super.toJson(info);
      json.put("JOB_RESULT_TRIGGER_TYPE", info.triggerType);
      return json;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
