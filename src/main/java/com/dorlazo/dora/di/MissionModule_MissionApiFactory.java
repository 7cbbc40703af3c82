/*
 * Supplies MissionApi by fetching a Retrofit.Builder and passing it to MissionModule.missionApi,
 * which builds a Retrofit instance and creates the service from it. Because missionApi calls
 * build() each time, every get() here yields a new Retrofit and a new service object.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.MissionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MissionModule_MissionApiFactory implements Factory<MissionApi> {
  private final MissionModule module;

  private final Provider<Retrofit.Builder> rbProvider;

  public MissionModule_MissionApiFactory(MissionModule module,
      Provider<Retrofit.Builder> rbProvider) {
    this.module = module;
    this.rbProvider = rbProvider;
  }

  public static MissionModule_MissionApiFactory create(MissionModule module,
      Provider<Retrofit.Builder> rbProvider) {
    return new MissionModule_MissionApiFactory(module, rbProvider);
  }

  public static MissionApi proxyMissionApi(MissionModule instance,
      Retrofit.Builder rb) {
    // A null service from missionApi is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(instance.missionApi(rb), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MissionApi get() {
    return proxyMissionApi(module, rbProvider.get());
  }
}
