-- Add offer (app/offers/OfferRepository.listActiveApplicationLabels): the form lists the caller's
-- open applications newest-updated first, so job_applications keeps when each row last changed.

alter table public.job_applications
  add column if not exists updated_at timestamptz not null default now();

create or replace function public.touch_job_application() returns trigger
language plpgsql as $$
begin
  new.updated_at := now();
  return new;
end $$;

drop trigger if exists job_applications_touch on public.job_applications;
create trigger job_applications_touch before update on public.job_applications
  for each row execute function public.touch_job_application();
